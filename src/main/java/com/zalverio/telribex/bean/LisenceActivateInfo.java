/*
 * Groups the outcome of a licence activation into five string lists: activated, fail, invalid,
 * nostock and success. The fields are public and read through getters. Any list that was never
 * filled stays null, so check for null before iterating.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.List;

public class LisenceActivateInfo implements Serializable {

    public List<String> activated;
    public List<String> fail;
    public List<String> invalid;
    public List<String> nostock;
    public List<String> success;

    public List<String> getActivated() {
        return activated;
    }

    public List<String> getFail() {
        return fail;
    }

    public List<String> getInvalid() {
        return invalid;
    }

    public List<String> getNostock() {
        return nostock;
    }

    public List<String> getSuccess() {
        return success;
    }
}
