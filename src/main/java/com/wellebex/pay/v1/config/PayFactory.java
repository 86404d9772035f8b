package com.wellebex.pay.v1.config;

public class PayFactory {
}
