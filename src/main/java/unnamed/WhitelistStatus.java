/*
 * The possible answers are ADDED, NOT_ADDED, or XAPP_NOT_INSTALLED when the checked app is absent.
 */
package unnamed;

/**
 * Answer of WhatsApp's whitelist check for one sticker pack.
 */
public enum WhitelistStatus {
    ADDED,
    NOT_ADDED,
    XAPP_NOT_INSTALLED
}
