/*
 * Team entry with an int id and a team name, read-only.
 */
package com.syretro.zhzg.bean;

public class TeamTypeBean {
    private int id;
    private String teamName;

    public int getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }
}
