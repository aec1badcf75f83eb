package com.pelriza;

/**
 * Base class of the native callback handlers ({@code XPRSdll.CallbackContextHolder}).
 */
abstract class ReferenceCountedObject {
}
