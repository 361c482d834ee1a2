/*
 * Holds one terms entry that Gson decodes from JSON: an id and two text strings, term_text_ar and
 * term_text_en, each bound to the JSON key of the same name. A key missing from the JSON leaves
 * its field null, and every getter returns the stored value unchanged.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Terms {

    @SerializedName("term_id")
    @Expose
    private String term_id;
    @SerializedName("term_text_ar")
    @Expose
    private String term_text_ar;
    @SerializedName("term_text_en")
    @Expose
    private String term_text_en;

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTerm_text_ar() {
        return term_text_ar;
    }

    public void setTerm_text_ar(String term_text_ar) {
        this.term_text_ar = term_text_ar;
    }

    public String getTerm_text_en() {
        return term_text_en;
    }

    public void setTerm_text_en(String term_text_en) {
        this.term_text_en = term_text_en;
    }
}
