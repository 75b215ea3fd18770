/*
 * Holds up to three blocks of menu entries, each an ArrayList set as a whole. A missing block is
 * null rather than empty, so readers must check before iterating. The getters return the stored
 * lists themselves, so changes made through them change the bean, and the setters keep the
 * caller's list without copying it.
 */
package com.syteno.stencil.bean;

import java.util.ArrayList;

/**
 * A menu as blocks of entries; each block is shown as a group, divided from the next one.
 * Comes from the server menu request or from MenuBuilder.
 */
public class ServerMenuBean {

    private ArrayList<IMenuBean> block_1;
    private ArrayList<IMenuBean> block_2;
    private ArrayList<IMenuBean> block_3;

    public ServerMenuBean() {
    }

    public ArrayList<IMenuBean> getBlock_1() {
        return block_1;
    }

    public void setBlock_1(ArrayList<IMenuBean> block_1) {
        this.block_1 = block_1;
    }

    public ArrayList<IMenuBean> getBlock_2() {
        return block_2;
    }

    public void setBlock_2(ArrayList<IMenuBean> block_2) {
        this.block_2 = block_2;
    }

    public ArrayList<IMenuBean> getBlock_3() {
        return block_3;
    }

    public void setBlock_3(ArrayList<IMenuBean> block_3) {
        this.block_3 = block_3;
    }
}
