/*
 * Marker interface with no members, for payloads passed to ModuleDataReceiver.receive.
 */
package com.ibm.health.contract.receiver.model

interface DeliverableData
