/*
 * An empty class with no constructor parameters, members or behaviour.
 */
package services

class DialogsManager
