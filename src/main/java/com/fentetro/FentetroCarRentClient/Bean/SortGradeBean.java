/*
 * Vehicle grade list reply. Each LevelListBean pairs a String Id with a Name, unlike the int Id
 * used in cancel reasons.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * 车辆等级列表 (24627 应答).
 */
public class SortGradeBean extends CodeContentBean {

    private List<LevelListBean> LevelList;

    public List<LevelListBean> getLevelList() {
        return LevelList;
    }

    public void setLevelList(List<LevelListBean> LevelList) {
        this.LevelList = LevelList;
    }

    public static class LevelListBean {

        private String Id;
        private String Name;

        public LevelListBean() {
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
