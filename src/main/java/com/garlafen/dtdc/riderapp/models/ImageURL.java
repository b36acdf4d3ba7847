/*
 * Holds five image URL strings, for POC, signature, KYC, DRS and premise, each with plain
 * accessors.
 */
package com.garlafen.dtdc.riderapp.models;

public class ImageURL {

    public String getPoc_image() {
        return poc_image;
    }

    public void setPoc_image(String poc_image) {
        this.poc_image = poc_image;
    }

    /**
     * All five start null, and a null field prints as the word null in toString.
     */
    private String poc_image;
    private String signature_image;
    private String kyc_image;
    private String drs_image;
    private String premise_image;

    public String getSignature_image() {
        return signature_image;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    public String getKyc_image() {
        return kyc_image;
    }

    public void setKyc_image(String kyc_image) {
        this.kyc_image = kyc_image;
    }

    /**
     * Builds a summary under the label ClassPojo that covers only the poc, kyc and signature
     * images. drs_image and premise_image do not appear in it, so log output alone won't show
     * them.
     */
    @Override
    public String toString() {
        return
                "ClassPojo [poc_image = " + poc_image + ", kyc_image = " + kyc_image + ", signature_image = " + signature_image + "]";
    }

    public String getDrs_image() {
        return drs_image;
    }

    public void setDrs_image(String drs_image) {
        this.drs_image = drs_image;
    }

    public String getPremise_image() {
        return premise_image;
    }

    public void setPremise_image(String premise_image) {
        this.premise_image = premise_image;
    }
}
