/*
 * Init entity with no fields or methods.
 */
package com.callaren.sdk.entity;

public class MrInitEntity {
}
