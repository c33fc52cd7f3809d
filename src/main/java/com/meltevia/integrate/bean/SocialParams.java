package com.meltevia.integrate.bean;

/**
 * What the game hands to the social plug-in.
 */
public class SocialParams {
}
