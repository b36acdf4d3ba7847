/*
 * Holds four strings, a plain URL, a signed URL, a content type and a file type, all read and
 * written through accessors; InvoiceUrlResponse carries it as its data payload.
 */
package com.garlafen.dtdc.riderapp.models;

public class InvoiceUrlModel {
    /**
     * url and signedUrl are independent fields; this class does not derive one from the other or
     * check their format.
     */
    private String url;
    private String signedUrl;
    private String contentType;
    private String fileType;

    public String getUrl() {
        return url;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
