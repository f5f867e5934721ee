package com.garneno.constantresmodule.constants;

/**
 * The server's reply envelope of the older modules: the same as support's BaseModel.
 */
public class BaseModel<T> extends com.garneno.support.constants.BaseModel<T> {
}
