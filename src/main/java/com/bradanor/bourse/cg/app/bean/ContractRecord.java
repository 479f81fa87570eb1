package com.bradanor.bourse.cg.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import me.jessyan.armscomponent.commonsdk.base.DataBean;

/**
 * getItemType() returns status, so status is the value the MultiItemEntity contract reads.
 */
public class ContractRecord extends DataBean<ContractRecord> implements MultiItemEntity {
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return getStatus();
    }
}
