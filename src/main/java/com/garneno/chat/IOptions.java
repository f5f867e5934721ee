package com.garneno.chat;

/**
 * 接口配置参数
 */
public interface IOptions {
}
