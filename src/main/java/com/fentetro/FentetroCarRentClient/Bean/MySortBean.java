/*
 * A filter option row made on the client. Id is kept as a String and ischecked starts false until
 * setIschecked changes it.
 */
package com.fentetro.FentetroCarRentClient.Bean;

/**
 * 筛选条件行 (价格/等级/品牌), 仅客户端使用.
 */
public class MySortBean {

    private String Id;
    private String Name;
    private boolean ischecked = false;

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

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
