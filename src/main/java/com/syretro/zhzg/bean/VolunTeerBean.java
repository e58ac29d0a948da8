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

    public static class PoliticsStatusBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class WorkStatusBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class NationBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class EducationBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
