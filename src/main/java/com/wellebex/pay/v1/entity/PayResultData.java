package com.wellebex.pay.v1.entity;

import java.io.Serializable;

public class PayResultData implements Serializable {
}
