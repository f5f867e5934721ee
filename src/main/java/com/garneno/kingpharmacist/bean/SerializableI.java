package com.garneno.kingpharmacist.bean;

import java.io.Serializable;

/**
 * 序列化基类
 */
public class SerializableI implements Serializable{
}
