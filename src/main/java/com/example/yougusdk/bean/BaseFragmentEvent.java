package com.example.yougusdk.bean;

/**
 * Description : EventBus 消息事件
 */

public class BaseFragmentEvent {
}
