/*
 * Holds a flat set of counters, scores and identity values in private fields behind plain getters
 * and setters. Nothing is computed or checked, so every value is exactly what was last set.
 */
package com.syretro.zhzg.bean;

public class Bank_myinfoBean {

    /**
     * The int fields start at 0 and accept any int, including negatives, since no setter validates
     * its argument.
     */
    private int todo;
    private int toreturn;
    /**
     * The score fields are doubles starting at 0.0; no code here ties scoreSum to scoreServer or
     * scoreGoods.
     */
    private double scoreServer;
    private double scoreSum;
    private double scoreGoods;
    private int isVolunteer;
    /**
     * name is the only reference field, so it is the only one that reads as null until its setter
     * runs.
     */
    private String name;
    private double serverTime;
    private int userType;
    private int tosign;

    public int getTodo() {
        return todo;
    }

    public void setTodo(int todo) {
        this.todo = todo;
    }

    public int getToreturn() {
        return toreturn;
    }

    public void setToreturn(int toreturn) {
        this.toreturn = toreturn;
    }

    public double getScoreServer() {
        return scoreServer;
    }

    public void setScoreServer(double scoreServer) {
        this.scoreServer = scoreServer;
    }

    public double getScoreSum() {
        return scoreSum;
    }

    public void setScoreSum(double scoreSum) {
        this.scoreSum = scoreSum;
    }

    public double getScoreGoods() {
        return scoreGoods;
    }

    public void setScoreGoods(double scoreGoods) {
        this.scoreGoods = scoreGoods;
    }

    public int getIsVolunteer() {
        return isVolunteer;
    }

    public void setIsVolunteer(int isVolunteer) {
        this.isVolunteer = isVolunteer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getServerTime() {
        return serverTime;
    }

    public void setServerTime(double serverTime) {
        this.serverTime = serverTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getTosign() {
        return tosign;
    }

    public void setTosign(int tosign) {
        this.tosign = tosign;
    }
}
