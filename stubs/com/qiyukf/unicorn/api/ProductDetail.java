// Stand-in for the Qiyu product card shown in a customer-service chat (used as a type only).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
