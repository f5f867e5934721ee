package com.garneno.chat;

/**
 * 消息体
 */

public interface IMessage {
}
