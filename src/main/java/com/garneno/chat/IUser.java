package com.garneno.chat;

/**
 * 用户信息
 */
public interface IUser {
}
