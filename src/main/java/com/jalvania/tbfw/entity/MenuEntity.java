/*
 * Declares no fields or methods, so an instance carries nothing beyond what Object provides.
 */
package com.jalvania.tbfw.entity;

public class MenuEntity {
}
