package com.wellebex.pay.v1.listener;

public interface IPayOperationListener {
}
