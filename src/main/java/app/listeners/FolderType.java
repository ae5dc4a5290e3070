package app.listeners;

/**
 * The folders StorageUtils writes to.
 */
public enum FolderType {
    /**
     * Saved edits and filtered pictures go here; FilterTest reads saved files from it.
     */
    GALLERY,
    CAMERA,
    TEXT
}
