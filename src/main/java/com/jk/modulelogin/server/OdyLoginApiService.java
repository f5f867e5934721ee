package com.jk.modulelogin.server;

/**
 * The shop (Ody) side of sign-in, served by the shop module's client. No endpoint of it is called yet.
 */
public interface OdyLoginApiService {
}
