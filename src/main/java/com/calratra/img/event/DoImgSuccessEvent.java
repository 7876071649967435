package com.calratra.img.event;

/**
 * Description: 绘图成功事件
 */
public class DoImgSuccessEvent {
}
