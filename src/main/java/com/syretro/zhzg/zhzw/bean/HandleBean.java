/*
 * Data holder with four text fields, each starting as an empty string. A getter therefore returns
 * "" rather than null for a field that was never set, including when Gson fills the object through
 * its no-argument constructor.
 */
package com.syretro.zhzg.zhzw.bean;

public class HandleBean {
    private String name = "";
    private String agentName = "";
    private String goUrl = "";
    private String externalLink = "";

    public String getName() {
        return name;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getExternalLink() {
        return externalLink;
    }
}
