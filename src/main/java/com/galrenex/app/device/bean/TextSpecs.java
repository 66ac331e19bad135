/*
 * The length stays a string, so a reader parses it before limiting input, and it stays null when
 * not set.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * Specs of a TEXT property: its maximum length, as text.
 */
public class TextSpecs implements Serializable {

    private String length;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
