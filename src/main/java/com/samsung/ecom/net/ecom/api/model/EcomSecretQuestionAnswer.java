package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Question and answer pair, both mapped straight from JSON keys.
 */
public class EcomSecretQuestionAnswer {

    @c("question")
    public String question;

    @c("answer")
    public String answer;
}
