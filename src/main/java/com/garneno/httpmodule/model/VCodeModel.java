package com.garneno.httpmodule.model;

/**
 * Reply to a verify-code request in the older modules (as support's VCodeModel).
 */
public class VCodeModel extends com.garneno.support.http.model.VCodeModel {
}
