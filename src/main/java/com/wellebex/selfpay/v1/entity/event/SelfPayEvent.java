/*
 * Carries one flag telling whether a self-pay operation succeeded. The pending list and pending
 * detail fragments receive it through EventBus and act only when the flag is true.
 */
package com.wellebex.selfpay.v1.entity.event;

import com.ali.fixHelper;

/**
 * 模块名称：selfpay
 * 模块简述：用事件
 */
public class SelfPayEvent {
    private boolean isSuccess;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{2711, 2712});
    }

    public SelfPayEvent() {
    }

    public SelfPayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
