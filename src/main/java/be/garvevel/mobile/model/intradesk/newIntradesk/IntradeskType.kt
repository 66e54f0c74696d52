/*
 * Defines the closed set of item kinds a listing can hold, with FOLDER carrying a FolderType.
 * Every subclass uses identity for equals and hashCode, so two separate instances of the same kind
 * are not equal, while compareTo reports 0 for them. Taken together, the compareTo tables give the
 * ascending order WEBLINK, PLATFORM, FOLDER, FILE, COMMUNITY.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import be.garvevel.mobile.model.FolderType
import java.io.Serializable

/**
 * Each table returns rank(this) - rank(other), with ranks WEBLINK 0, PLATFORM 1, FOLDER 2, FILE 3,
 * COMMUNITY 4. For example, FILE against WEBLINK gives 3 - 0 = 3. A new subclass must be added to
 * every when, because each when is an exhaustive expression over this sealed class.
 */
sealed class IntradeskType: Serializable, Comparable<IntradeskType> {
    class FILE : IntradeskType(), Serializable {
        /**
         * identityHashCode matches the identity equals, so objects that are equal also have equal
         * hashes.
         */
        override fun hashCode(): Int {
            return System.identityHashCode(this)
        }

        override fun compareTo(other: IntradeskType): Int {
            return when (other) {
                is FILE -> 0
                is FOLDER -> 1
                is WEBLINK -> 3
                is PLATFORM -> 2
                is COMMUNITY -> -1
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other
        }
    }

    class FOLDER(val folderType: FolderType) : IntradeskType() , Serializable{
        override fun hashCode(): Int {
            return System.identityHashCode(this)
        }
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        /**
         * folderType is not consulted, so FOLDER(USER) and FOLDER(TRASH) compare as 0.
         */
        override fun compareTo(other: IntradeskType): Int {
            return when (other) {
                is FILE -> -1
                is FOLDER -> 0
                is WEBLINK -> 2
                is PLATFORM -> 1
                is COMMUNITY -> -2
            }
        }
    }

    class COMMUNITY : IntradeskType(), Serializable {
        override fun hashCode(): Int {
            return System.identityHashCode(this)
        }

        /**
         * Every result is positive except against itself, so COMMUNITY sorts last.
         */
        override fun compareTo(other: IntradeskType): Int {
            return when (other) {
                is FILE -> 1
                is FOLDER -> 2
                is WEBLINK -> 4
                is COMMUNITY -> 0
                is PLATFORM -> 3
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other
        }
    }
    class PLATFORM : IntradeskType(), Serializable{
        override fun hashCode(): Int {
            return System.identityHashCode(this)
        }

        override fun compareTo(other: IntradeskType): Int {
            return when (other) {
                is FILE -> -2
                is FOLDER -> -1
                is WEBLINK -> 1
                is COMMUNITY -> -3
                is PLATFORM -> 0
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other
        }
    }

    class WEBLINK : IntradeskType(), Serializable{
        override fun hashCode(): Int {
            return System.identityHashCode(this)
        }

        /**
         * Only the sign matters: WEBLINK sorts before every other type in this table.
         */
        override fun compareTo(other: IntradeskType): Int {
            return when (other) {
                is FILE -> -3
                is FOLDER -> -2
                is PLATFORM -> -1
                is COMMUNITY -> -4
                is WEBLINK -> 0
            }
        }

        /**
         * Only the same instance is equal. A WEBLINK read back through Java serialization is a new
         * object, so it is not equal to the one that was written.
         */
        override fun equals(other: Any?): Boolean {
            return this === other
        }
    }
}
