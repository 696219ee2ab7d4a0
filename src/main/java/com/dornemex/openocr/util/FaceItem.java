/*
 * Mutable holder for one face result: a token string, a liveness score that stays 0.0 until set,
 * and a free-text summary. It performs no validation or computation of its own.
 */
package com.dornemex.openocr.util;

/**
 * 人脸对象
 *
 */
public class FaceItem {
    /**
     * 人脸标记token
     */
    private String faceToken;

    /**
     * 活体检测得分
     */
    private double liveScore = 0.0;

    /**
     * 汇总信息
     */
    private String summary;

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public double getLiveScore() {
        return liveScore;
    }

    public void setLiveScore(double liveScore) {
        this.liveScore = liveScore;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
