package com.garlafen.dtdc.riderapp.models;

/**
 * One row of event_file_table: an events CSV file and who it belongs to. timestamp is
 * file_created_at; fileUploadReady is 1 once the file is closed and may be uploaded.
 */
public class EventFileObject {

    private String filePath;
    private String fileType;
    private long timestamp;
    /**
     * An int like its column, not a boolean; 0 until setFileUploadReady is called.
     */
    private int fileUploadReady;
    /**
     * Worker and token are kept per row, so files of different workers can sit in the table
     * together.
     */
    private String workerid;
    private String accessToken;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFileUploadReady() {
        return fileUploadReady;
    }

    public void setFileUploadReady(int fileUploadReady) {
        this.fileUploadReady = fileUploadReady;
    }

    public void setWorkerid(String workerid) {
        this.workerid = workerid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
