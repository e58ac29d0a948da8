/*
 * Carries four option lists: politics status, work status, nation and education. Each list holds
 * name and code pairs. The four element types add nothing to Option, so code written for an Option
 * can read an entry of any of them.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class VolunTeerBean {
    private List<PoliticsStatusBean> politicsStatus;
    private List<WorkStatusBean> workStatus;
    private List<NationBean> nation;
    private List<EducationBean> education;

    public List<PoliticsStatusBean> getPoliticsStatus() {
        return politicsStatus;
    }

    public List<WorkStatusBean> getWorkStatus() {
        return workStatus;
    }

    public List<NationBean> getNation() {
        return nation;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    /** One choice of a list: its name and code. */
    public static class Option {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Adds no members; its name, code and getters all come from Option.
     */
    public static class PoliticsStatusBean extends Option {
    }

    public static class WorkStatusBean extends Option {
    }

    public static class NationBean extends Option {
    }

    public static class EducationBean extends Option {
    }
}
