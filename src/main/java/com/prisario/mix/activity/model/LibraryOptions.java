/*
 * Serializable carrier of the request code that the library screen is launched with.
 */
package com.prisario.mix.activity.model;

import java.io.Serializable;

public class LibraryOptions implements Serializable {
    public int requestCode;

    public LibraryOptions(String from, int requestCode, boolean multiSelect) {
        this.requestCode = requestCode;
    }
}
