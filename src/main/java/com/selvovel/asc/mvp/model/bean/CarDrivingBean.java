package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_driving_score: points deducted from the driving licence (of 12).
 */
public class CarDrivingBean {

    private int score;

    public int getScore() {
        return score;
    }
}
