package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.bean.PersonBean;

public class EditPersonEventModel {

    private PersonBean person;

    private int position;

    static {
        // Runs once at class load, before any accessor below can be called.
        fixHelper.fixfunc(new int[]{7895, 7896, 7897, 7898, 7899});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * There is no constructor, so both fields start at null and 0.
     */
    public PersonBean getPerson() {
        return person;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }
}
