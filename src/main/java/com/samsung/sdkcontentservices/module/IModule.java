/*
 * Empty package-private marker interface that BaseModule implements.
 */
package com.samsung.sdkcontentservices.module;

interface IModule {
}
