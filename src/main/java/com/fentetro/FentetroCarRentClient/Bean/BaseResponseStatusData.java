/*
 * Status-only reply with public Code and Content fields, which can be read directly or through the
 * bean getters and setters.
 */
package com.fentetro.FentetroCarRentClient.Bean;

/**
 * 通用状态应答: Code 1 成功, 0 失败, Content 为提示.
 */
public class BaseResponseStatusData extends BaseData {

    public int Code;
    public String Content;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }
}
