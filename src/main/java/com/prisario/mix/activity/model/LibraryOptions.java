package com.prisario.mix.activity.model;

import java.io.Serializable;

public class LibraryOptions implements Serializable {
    public String from;
    public int requestCode;
    public boolean multiSelect;

    public LibraryOptions(String from, int requestCode, boolean multiSelect) {
        this.from = from;
        this.requestCode = requestCode;
        this.multiSelect = multiSelect;
    }
}
