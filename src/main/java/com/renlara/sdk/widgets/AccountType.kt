package com.renlara.sdk.widgets

/**
 * What an AccountView is for: LOGIN takes any stored account, REGISTER checks the account and
 * password rules.
 */
enum class AccountType {
    /**
     * LOGIN checks only that both fields are filled.
     */
    LOGIN,
    REGISTER
}
