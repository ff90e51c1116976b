package com.ibm.health.ega.ui.timeline.pagination

/**
 * Implemented by a host that pages its timeline; entry flows ask it to page forward after saving
 * an item dated in the future. Compiled with the engine, whose MainTabActivity implements it.
 */
interface PaginationListener {
    fun paginate(forward: Boolean)
}
