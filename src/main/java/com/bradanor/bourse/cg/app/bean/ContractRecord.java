package com.bradanor.bourse.cg.app.bean;

import com.chad.library.adapter.base.b.a_2;

import me.jessyan.armscomponent.commonsdk.base.DataBean;

/**
 * b() returns status, so status is the value the a_2 contract reads.
 */
public class ContractRecord extends DataBean<ContractRecord> implements a_2 {
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int b() {
        return getStatus();
    }
}
