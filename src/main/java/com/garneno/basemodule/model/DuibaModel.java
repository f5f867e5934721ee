package com.garneno.basemodule.model;

/**
 * Reply of the points-mall login, in the older modules (support's DuibaModel).
 */
public class DuibaModel extends com.garneno.support.link.DuibaModel {
}
