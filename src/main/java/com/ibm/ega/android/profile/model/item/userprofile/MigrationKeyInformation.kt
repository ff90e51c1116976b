package com.ibm.ega.android.profile.model.item.userprofile

/** Data class hold the key information of the profile and the intermediate key.
 * 
 * @param profilePublic   public key of profile key
 * @param profilePrivate  private key of profile key
 * @param intermediatePublic  public key of intermediate key
 * @param intermediatePrivate private key of intermediate key
 */
data class MigrationKeyInformation(
    val profilePublic: String,
    val profilePrivate: String,
    val intermediatePublic: String,
    val intermediatePrivate: String
)
