package com.garneno.chat;

/**
 * 启动参数
 */
public interface IParams {
}
