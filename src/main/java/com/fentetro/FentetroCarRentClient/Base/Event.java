package com.fentetro.FentetroCarRentClient.Base;

/**
 * 标题栏按钮事件: BaseTeaActivity 在按钮被点击时创建, 作为 actionBarButtonCallBack 的第三个参数.
 */
public class Event {
}
