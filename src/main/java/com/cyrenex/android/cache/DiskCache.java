/*
 * Stores string-keyed byte records in one preallocated file used as a ring of 128-byte blocks, and
 * rebuilds an in-memory index from that file on open. Block 0 holds the file header. Each record
 * is a 25-byte header, the key, the data and an optional description, appended at the write head.
 * The index entries for records are buffered in headerBuffer and flushed as 11-block chunks,
 * chained through their endBlock and prevBlock fields. When the head reaches the end of the file,
 * the generation counter is bumped and writing restarts at block 1, so previous-generation records
 * stay readable until overwritten. open shares one instance per file name, and get, put, remove,
 * contains and setListener take the instance's write lock; a FileObserver closes the handles when
 * the file is deleted, and recoverIfDeleted reopens or rebuilds them on the next put or remove.
 */
package com.cyrenex.android.cache;

import android.os.Build;
import android.os.FileObserver;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyrenex.android.common.util.Ulog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DiskCache {
	private static final String TAG = "ChocolateCache";
	/**
	 * Every file offset is a block number times this size; loadIndex rejects files with another
	 * block size, and initFile rounds sizes with a mask that assumes a power of two.
	 */
	private static final int HEADER_SIZE = 128;
	/**
	 * Bytes of the IndexHeader at the start of headerBuffer; index items are appended after it, so
	 * the buffer is reset to this position after each flush.
	 */
	private static final int HEADER_FILE_INFO = 22;
	/**
	 * The requested size is clamped to 1 GiB before being split into blocks, which keeps any block
	 * number times 128 inside int range.
	 */
	private static final int MAX_FILE_SIZE = 1024 * 1024 * 1024;
	/**
	 * Items per index chunk: 22 header bytes plus 63 items of 22 bytes fill the 1408-byte
	 * headerBuffer, which is exactly 11 blocks.
	 */
	private static final int MAX_CHUNK_COUNT = 63;
	private String filePath;
	private File file;
	private RandomAccessFile randomAccessFile;
	private FileChannel fileChannel;
	private FileLock fileLock;
	/**
	 * Live log position: startBlock is where the pending index chunk will be written, endBlock is
	 * the next free block for records, and prevBlock is the block of the last flushed chunk.
	 */
	private FileHeader header;
	/**
	 * Two-level index: the outer key is the key's String.hashCode and the inner key is the
	 * record's keyId; put stores keyId 0 and lookups read entry 0.
	 */
	private SparseArray<SparseArray<IndexItem>> indexMap;
	/**
	 * Pending index chunk: a 22-byte header slot followed by buffered IndexItems; its position
	 * counts the bytes queued for the next flush.
	 */
	private ByteBuffer headerBuffer;
	/**
	 * Scratch space for one 25-byte RecordHeader, shared by loadIndex and putInternal.
	 */
	private ByteBuffer recordBuffer;
	private BufferPool bufferPool;
	private ReentrantReadWriteLock lock;
	/**
	 * Set when recovery after deletion fails; initFile, put, get, remove and contains then do
	 * nothing.
	 */
	private boolean invalid;
	/**
	 * Turns off refresh-on-read and the write-back of hit counts in get.
	 */
	private boolean disabled;
	/**
	 * A quarter of blockCount; needsRefresh ignores items farther than this from being
	 * overwritten.
	 */
	private int evictThreshold;
	/**
	 * Sum of sizes and count of items accepted by addToIndex with a non-zero size; needsRefresh
	 * divides them to get the average item size.
	 */
	private long totalSize;
	private long itemCount;
	private FileWatcher observer;
	private CacheUtils listener;

	/**
	 * On-disk file header. Only magic, blockCount, generation and blockSize are stored, in that
	 * order (13 bytes); the block pointers are rebuilt by loadIndex.
	 */
	static final class FileHeader {
		private int magic = 427951654; //SIZEOF 4
		private int blockSize; //SIZEOF 4
		private int blockCount; //SIZEOF 4
		/**
		 * Byte-sized counter bumped on each ring wrap; records and index items carry it so the
		 * current pass can be told from the previous one.
		 */
		private byte generation; //SIZEOF 1
		private int startBlock; //SIZEOF 4
		private int endBlock; //SIZEOF 4
		private int prevBlock; //SIZEOF 4

		/**
		 * Reads fields in the order writeHeader puts them, so the two methods must change
		 * together; the block pointers stay 0.
		 */
		final static FileHeader readHeader(ByteBuffer buffer) {
			if (null == buffer)
				return null;
			FileHeader header = new FileHeader();
			header.magic = buffer.getInt();
			header.blockCount = buffer.getInt();
			header.generation = buffer.get();
			header.blockSize = buffer.getInt();
			return header;
		}

		final static void writeHeader(ByteBuffer buffer, FileHeader header) {
			if (null == header || null == buffer)
				return;
			buffer.putInt(header.magic);
			buffer.putInt(header.blockCount);
			buffer.put(header.generation);
			buffer.putInt(header.blockSize);
		}

		/**
		 * Copies the loaded values into the live header; readHeader leaves startBlock and endBlock
		 * at 0, and loadIndex sets them again while walking the chunks.
		 */
		final static void copyFrom(FileHeader src, FileHeader dst) {
			dst.blockCount = src.blockCount;
			dst.startBlock = src.startBlock;
			dst.endBlock = src.endBlock;
			dst.generation = src.generation;
			dst.blockSize = src.blockSize;
		}
	}

	/**
	 * Header of an index chunk, 22 bytes: magic, generation, item count, the block of the previous
	 * chunk and the write head at flush time, which is also where the next chunk goes.
	 */
	static final class IndexHeader {
		public int magic = 428216579;
		public byte generation; //SIZEOF 1
		/**
		 * Signed byte; readIndexHeader rejects counts whose items would not fit the 1408-byte
		 * buffer.
		 */
		public byte count; //SIZEOF 1
		public int prevBlock;
		public int endBlock; //SIZEOF 4
		public long reserved = 0; //SIZEOF 8

		//SIZEOF 22
		final static void writeIndexHeader(ByteBuffer buffer, IndexHeader header) {
			if (null == buffer)
				return;
			buffer.putInt(header.magic);
			buffer.put(header.generation);
			buffer.put(header.count);
			buffer.putInt(header.prevBlock);
			buffer.putInt(header.endBlock);
			buffer.putLong(header.reserved);
		}
	}

	/**
	 * Chunk Index and Cache Index Items
	 *
	 */
	static final class IndexItem {
		// block means chunk index in file
		public int block;
		public byte generation;
		/**
		 * writeIndexItem stores this as 0 in index chunks; get seeds it from the record header on
		 * the first read.
		 */
		public byte hits; //SIZEOF 1
		//hashCode of key
		public int keyHash;
		// item size
		public int size;
		/**
		 * Copied from the record header's keyHash field, which putInternal sets to 0, so entries
		 * from put land under inner key 0.
		 */
		public int keyId;
		//not used
		public int reserved = 0;
		//SIZEOF 22
	}

	/**
	 * 25 bytes
	 *
	 */
	static final class RecordHeader {
		public int magic = 538052376;
		//default 0
		public byte generation; //SIZEOF 1

		/**
		 * keyLength comes from the key's default-charset bytes; when stringKey is null, as in
		 * readRecordHeader, keyLength stays 0 until set explicitly.
		 */
		public RecordHeader(byte gen, int valueLength, short valueDescLength, String stringKey, int keyHash) {
			this.generation = gen;
			this.valueLength = valueLength;
			this.valueDescLength = valueDescLength;
			this.stringKey = stringKey;
			if (null != stringKey)
				this.keyLength = (short) stringKey.getBytes().length;
			this.keyHash = keyHash;
		}

		//data valuesize
		public int valueLength;
		//description size
		public short valueDescLength; //SIZEOF 2
		//key hash
		private int keyHash;
		//byte length of key
		public short keyLength;
		//the key
		public String stringKey;
		// hits
		public byte hits;
		// not used
		private byte flags;
		// not used
		private short extra; //SIZEOF 2

		// reserved
		private int extraData;

		/**
		 * size covers data plus description; keyHash is the key's String.hashCode, so stringKey
		 * must be set, and keyId takes the header's keyHash field.
		 */
		public static IndexItem toIndexItem(RecordHeader recordHeader, int block) {
			if (null == recordHeader)
				return null;
			IndexItem indexItem = new IndexItem();
			indexItem.size = recordHeader.valueLength + recordHeader.valueDescLength;
			indexItem.generation = recordHeader.generation;
			indexItem.keyHash = recordHeader.stringKey.hashCode();
			indexItem.hits = recordHeader.hits;
			indexItem.block = block;
			indexItem.keyId = recordHeader.keyHash;
			return indexItem;
		}

		//SIZEOF 25
		public static void writeRecordHeader(ByteBuffer buffer, RecordHeader recordHeader) {
			if (null == recordHeader || null == buffer)
				return;
			buffer.putInt(recordHeader.magic);
			buffer.put(recordHeader.generation);
			buffer.putInt(recordHeader.valueLength);
			buffer.putShort(recordHeader.valueDescLength);
			buffer.putInt(recordHeader.keyHash);
			buffer.putShort(recordHeader.keyLength);
			buffer.put(recordHeader.hits);
			buffer.put(recordHeader.flags);
			buffer.putShort(recordHeader.extra);
			buffer.putInt(recordHeader.extraData);
		}

		public static RecordHeader readRecordHeader(ByteBuffer buffer) {
			if (null == buffer)
				return null;
			if (buffer.getInt() != 538052376)
				return null;
			// Java evaluates constructor arguments left to right, so generation, valueLength,
			// valueDescLength and keyHash are read in stored order; the null key leaves keyLength
			// for the next read.
			RecordHeader header = new RecordHeader(buffer.get(), buffer.getInt(), buffer.getShort(), null, buffer.getInt());
			header.keyLength = buffer.getShort();
			header.hits = buffer.get();
			header.flags = buffer.get();
			header.extra = buffer.getShort();
			header.extraData = buffer.getInt();
			return header;
		}

		public static void readKey(ByteBuffer buffer, int keyLength, RecordHeader header) {
			if (null == header)
				return;
			// Decodes from index 0 of the backing array whatever the buffer's position, so callers
			// must read the key into the start of the array.
			header.stringKey = new String(buffer.array(), 0, keyLength);
		}
	}

	/**
	 * Returned by get: key carries the stored data bytes and value the description bytes, plus the
	 * hit count after this read.
	 */
	public static final class CacheResult {
		public byte[] key;
		public byte[] value;
		public byte hits;

		public static boolean isEmpty(String s) {
			if (s != null && s.length() > 0) {
				return false;
			}
			return true;
		}

		/**
		 * Uses the same 31-based polynomial as String.hashCode, so hash(s) equals s.hashCode(); an
		 * empty string gives 0.
		 */
		public static int hash(String s) {
			int h = 0;
			if (s.length() > 0) {
				char[] chars = s.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					h = h * 31 + chars[i];
				}
			}
			return h;
		}
	}

	/**
	 * Watches the cache file's parent directory for deletions. Under the write lock of the
	 * instance registered for the deleted path, it releases the file lock and closes the handles.
	 */
	final class FileWatcher extends FileObserver {
		private String path;

		public FileWatcher(String path) {
			super(path, FileObserver.DELETE);
			this.path = path;
		}

		@Override
		public void onEvent(int event, String res) {
			// Masks off bits outside ALL_EVENTS so the switch compares only the bare event type.
			event &= FileObserver.ALL_EVENTS;
			switch (event) {
			case FileObserver.DELETE:
				// res is the name relative to the watched directory; instances are keyed by the
				// name passed to open, so the lookup finds an instance only when that name equals
				// this absolute path.
				String mapKey = new File(this.path, res).getAbsolutePath();
				DiskCache c;
				// The class monitor guards the shared instances map, as in open.
				synchronized (DiskCache.class) {
					c = instances.get(mapKey);
				}
				if (null != c) {
					try {
						c.lock.writeLock().lock();
						Ulog.w(TAG, "CossCache: " + c.file.toString() + " has been delete & now close the handle");
						try {
							if (null != c.fileLock)
								c.fileLock.release();
							if (null != c.randomAccessFile)
								c.randomAccessFile.close();
							if (null != c.fileChannel)
								c.fileChannel.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return;
					} finally {
						c.lock.writeLock().unlock();
					}
				}
				break;
			}
		}
	}

	/**
	 * LIFO pool of 1024-byte heap buffers that keeps at most five returned buffers; acquire resets
	 * the position but not the contents, so callers overwrite what they read.
	 */
	final static class BufferPool {
		private List<ByteBuffer> buffers;

		public BufferPool() {
			this.buffers = new ArrayList<ByteBuffer>();
		}

		public final ByteBuffer acquire() {
			synchronized (this.buffers) {
				int poolsize = this.buffers.size();
				if (poolsize > 0) {
					ByteBuffer buf = this.buffers.get(poolsize - 1);
					this.buffers.remove(poolsize - 1);
					buf.position(0);
					return buf;
				}

				return ByteBuffer.allocate(1024);
			}
		}

		public final void release(ByteBuffer buffer) {
			if (null == buffer)
				return;
			synchronized (this.buffers) {
				if (buffers.size() < 5) {
					buffers.add(buffer);
				}
			}
		}

		public final void clear() {
			synchronized (this.buffers) {
				buffers.clear();
			}
		}
	}

	/**
	 * Instances keyed by the file name given to open; guarded by the DiskCache class monitor.
	 */
	public static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

	/**
	 * Returns the shared instance for a name or creates one. Empty names and sizes under 1 MiB
	 * give null, and an existing instance is returned with its own size, ignoring the new one.
	 */
	public static DiskCache open(String fileName, int size) {
		synchronized (DiskCache.class) {
			if (TextUtils.isEmpty(fileName)) {
				Ulog.e(TAG, "fileName is null");
				return null;
			}
			if (size < 1024 * 1024) {
				Ulog.e(TAG, "size must larger than1048576");
				return null;
			}
			DiskCache cache = instances.get(fileName);
			if (null != cache)
				return cache;
			cache = new DiskCache();
			// Only instances whose file was created, opened and locked are registered, so a failed
			// open can be tried again.
			if (cache.initFile(fileName, size)) {
				instances.put(fileName, cache);
				return cache;
			}
		}
		return null;
	}

	protected DiskCache() {
		this.disabled = false;
		this.invalid = false;
		this.lock = new ReentrantReadWriteLock();
		// 1408 bytes, or 11 blocks of 128; this is the chunk size reserved by the +11 steps in
		// initFile, loadIndex and rotateIndex.
		this.headerBuffer = ByteBuffer.allocate(64 * 22); // 64 index items of 22 bytes
		this.recordBuffer = ByteBuffer.allocate(25); // SIZEOF RecordHeader
		this.bufferPool = new BufferPool();
	}

	/**
	 * Called under the write lock before writes. If the file is gone, it closes the old handles
	 * and runs initFile again with the current block count, so the cache starts over in a new
	 * file; if that fails, the instance is unregistered, flagged invalid and emptied. If the file
	 * exists but the channel was closed, only the handles are reopened.
	 */
	private void recoverIfDeleted() {
		if (!this.file.exists()) {
			Ulog.w(TAG, "CossCache: " + this.filePath + " has been delete & recovering");
			try {
				if (null != this.fileLock)
					this.fileLock.release();
				if (null != this.randomAccessFile)
					this.randomAccessFile.close();
				if (null != this.fileChannel)
					this.fileChannel.close();
			} catch (IOException ex) {
				Ulog.e(TAG, "close file failed : on delete event: " + ex.getMessage());
			}
			// blockCount * 128 is the current size in bytes, which initFile rounds back to the
			// same block count.
			if (!this.initFile(this.filePath, this.header.blockCount * HEADER_SIZE)) {
				Ulog.w(TAG, "reinit failed : on delete event");
				synchronized (DiskCache.class) {
					instances.remove(this.filePath);
					try {
						// The write lock is reentrant, so taking it again while the caller holds
						// it does not block.
						this.lock.writeLock().lock();
						this.invalid = true;
						// Flushes the buffered index items before the handles are closed.
						this.rotateIndex(false);
						try {
							if (null != this.fileLock)
								this.fileLock.release();
							if (null != this.randomAccessFile)
								this.randomAccessFile.close();
							if (null != this.fileChannel)
								this.fileChannel.close();
						} catch (IOException ex) {
							Ulog.e(TAG, "close file failed : on close cosscache :" + ex.getMessage());
						}
						this.indexMap.clear();
						this.bufferPool.clear();
					} finally {
						this.lock.writeLock().unlock();
					}
					return;
				}
			}
		} else {
			// FileWatcher closes the channel without clearing the field, so the open check detects
			// that case.
			if (!this.fileChannel.isOpen()) {
				try {
					this.randomAccessFile = new RandomAccessFile(this.file.getAbsolutePath(), "rw");
					this.fileChannel = this.randomAccessFile.getChannel();
				} catch (Exception ex) {
					Ulog.e(TAG, "reopen file failed: " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Opens or creates the file, takes an exclusive lock with tryLock and rebuilds the index.
	 * Returns false when the file cannot be created or the lock is held elsewhere, and must
	 * succeed before any read or write.
	 */
	private boolean initFile(String fileName, int size) {
		if (this.invalid)
			return false;
		long t = System.nanoTime();
		this.filePath = fileName;
		this.file = new File(fileName);
		new File(this.file.getParent()).mkdirs();
		this.header = new FileHeader();
		// Fresh layout: block 0 is the file header, blocks 1 to 11 hold the first index chunk and
		// records start at block 12.
		this.header.startBlock = 0 + 1; // skip file header
		this.header.prevBlock = 0;
		this.header.endBlock = this.header.startBlock + 11; // 1-12
		this.header.generation = 0;
		this.header.blockSize = HEADER_SIZE;
		// Rounds size up to a multiple of 128: 1,048,577 becomes 1,048,704, which is 8193 blocks.
		size += this.header.blockSize - 1;
		size &= ~(HEADER_SIZE - 1);
		if (size > MAX_FILE_SIZE) {
			size = MAX_FILE_SIZE;
		}
		int blockCount = size / HEADER_SIZE;
		this.header.blockCount = blockCount;
		if (!file.exists()) {
			try {
				this.file.createNewFile();
			} catch (IOException e) {
				Ulog.e(TAG, "create file failed: " + e.getMessage());
				return false;
			}
		}
		try {
			this.randomAccessFile = new RandomAccessFile(this.file.getAbsolutePath(), "rw");
			this.fileChannel = this.randomAccessFile.getChannel();
		} catch (Exception ex) {
			Ulog.e(TAG, "open file failed: " + ex.getMessage());
		}
		try {
			if (null != this.fileChannel) {
				// tryLock returns null when another program holds an overlapping lock, which makes
				// the open fail below.
				this.fileLock = this.fileChannel.tryLock();
			}
		} catch (IOException e) {
			Ulog.e(TAG, "lock file failed: " + e.getMessage());
		}
		if (null == this.fileLock) {
			try {
				if (null != this.randomAccessFile)
					this.randomAccessFile.close();
			} catch (IOException e) {
				Ulog.e(TAG, "close file failed: on lock failed " + e.getMessage());
			}
			try {
				if (null != this.fileChannel)
					this.fileChannel.close();
			} catch (IOException e) {
				Ulog.e(TAG, "close file failed: on lock failed " + e.getMessage());
			}
			return false;
		}

		String path = this.file.getParent();
		String name = this.file.getName();
		if (null != this.observer)
			this.observer.stopWatching();
		// Replaces any earlier watcher so each instance has one observer on the parent directory.
		this.observer = new FileWatcher(path);
		this.observer.startWatching();

		Ulog.d(TAG, "lock success process is " + android.os.Process.myPid());

		this.indexMap = new SparseArray<SparseArray<IndexItem>>(1024);
		// loadIndex also resets the pointers in header and fills indexMap from the stored chunks.
		Vector<IndexItem> chunkIndices = this.loadIndex();
		// Reopens the pending chunk after its header slot and queues again the current-generation
		// records found past the last flushed chunk, so the next flush records them.
		this.headerBuffer.position(HEADER_FILE_INFO);
		if (null != chunkIndices) {
			for (IndexItem item : chunkIndices) {
				this.writeIndexItem(item);
			}
		}
		try {
			// Drops bytes beyond blockCount blocks, which happens when the file is reopened with a
			// smaller size.
			if (this.fileChannel.size() > this.header.blockCount * HEADER_SIZE) {
				Ulog.d(TAG, "file to be set smaller:to truncate file");
				this.fileChannel.truncate(this.header.blockCount * HEADER_SIZE);
			}
		} catch (IOException ex) {
			Ulog.e(TAG, "file to be set smaller:to truncate file failed: " + ex.getMessage());
		}
		// A stored blockCount smaller than the requested one is raised, so the ring grows into the
		// extra space.
		if (blockCount > this.header.blockCount) {
			Ulog.d(TAG, "file to be set larger");
			this.header.blockCount = blockCount;
		}
		// Example: 8193 blocks give a threshold of 2048.
		this.evictThreshold = this.header.blockCount / 4;

		Ulog.i(TAG, "chocloate cache item num : " + this.indexMap.size() + "init time cost: " + ((System.nanoTime() - t)) / (1000 * 1000));

		return true;
	}

	/**
	 * Load index information
	 * @return index items of the current generation, or null
	 */
	private Vector<IndexItem> loadIndex() {
		// Any failure on the way breaks out to the reset below, which truncates the file and
		// writes an empty header and first chunk; success returns the unflushed current-generation
		// items instead.
		load: {
			try {
				// 1536 bytes is 12 blocks, block 0 plus the first chunk, so a file no larger than
				// that holds no record and is started fresh.
				if (this.fileChannel.size() <= 1536) {
					this.fileChannel.truncate(0);
					break load;
				}
			} catch (IOException e) {
				Ulog.e(TAG, "clean file failed: on load file " + e.getMessage());
			}
			boolean backward = false;
			try {
				int len = this.headerBuffer.capacity();
				this.headerBuffer.position(len - HEADER_SIZE);
				if (this.fileChannel.read(this.headerBuffer, 0) >= HEADER_SIZE) {
					this.headerBuffer.position(len - HEADER_SIZE);
					FileHeader fileHeader = FileHeader.readHeader(this.headerBuffer);
					if (fileHeader.magic != 427951654) {
						Ulog.w(TAG, "load file failed: not a cosscache file");
					} else if (fileHeader.blockSize != HEADER_SIZE) {
						Ulog.w(TAG, "load file failed: err file info");
					} else {
						// When the file was written with more blocks than now requested, only the
						// first blocks are kept.
						if (fileHeader.blockCount > this.header.blockCount) {
							Ulog.d(TAG, "file to be set smaller");
							fileHeader.blockCount = this.header.blockCount;
						}
						FileHeader.copyFrom(fileHeader, this.header);
						this.headerBuffer.position(0);
						// Block 1 holds the first index chunk of the current generation; a short
						// read means a truncated file and leads to the reset.
						if (this.fileChannel.read(this.headerBuffer, HEADER_SIZE) >= this.headerBuffer.capacity()) {
							// the first index
							this.headerBuffer.position(0);
							IndexHeader indexHeader = this.readIndexHeader(this.headerBuffer);
							if (null != indexHeader) {
								int endBlock = 0;
								// The local endBlock is 1 only when the first chunk has items and
								// an endBlock other than 11; it seeds header.prevBlock in the
								// first pass, so the next chunk's back pointer can be compared
								// with it.
								if (indexHeader.count != 0 && indexHeader.endBlock != 11) {
									endBlock = 1;
								}
								// scan the block index
								int prevBlock = indexHeader.prevBlock;
								// The first chunk of a generation carries the block of the
								// previous generation's last chunk, which rotateIndex keeps on
								// wrap; a value of 12 or more means older chunks may still be
								// readable.
								if (prevBlock >= 12) {
									backward = true;
								}
								// Walks forward: each chunk's endBlock is where the next chunk was
								// written, so after the loop startBlock is the slot of the chunk
								// not yet flushed, and endBlock reserves up to 11 blocks after it.
								do {
									this.header.prevBlock = endBlock;
									endBlock = indexHeader.endBlock;
									this.header.startBlock = (endBlock <= 0) ? 1 : endBlock;
									this.header.endBlock = endBlock + 11;
									this.header.endBlock = this.header.endBlock > fileHeader.blockCount ? fileHeader.blockCount : this.header.endBlock;
									// endBlock 1 is what an empty first index header stores,
									// meaning no chunk has been flushed in this generation.
									if (endBlock <= 1) {
										break;
									}
									// A pointer past the file cannot be followed, and then the
									// previous generation is not scanned either.
									if (endBlock >= fileHeader.blockCount) {
										backward = false;
										break;
									}
									this.headerBuffer.position(0);
									if (this.fileChannel.read(this.headerBuffer, (long) (endBlock * HEADER_SIZE)) < this.headerBuffer.capacity()) {
										break;
									}
									this.headerBuffer.position(0);
									// readIndexHeader adds the chunk's items to indexMap before
									// the loop condition checks that the chunk continues the
									// chain, with a later endBlock and a prevBlock pointing back.
									indexHeader = this.readIndexHeader(this.headerBuffer);
								} while (null != indexHeader && endBlock < indexHeader.endBlock && (indexHeader.prevBlock == this.header.prevBlock) && endBlock > 1);
								int lastBlock;
								// lastBlock bounds the record scan: the oldest previous-generation
								// chunk reached at or after startBlock, or blockCount if none is
								// readable.
								if (backward) {
									// follow the previous index blocks as far as they are readable
									lastBlock = this.header.blockCount;
									while (prevBlock > 1 && prevBlock < fileHeader.blockCount && prevBlock >= this.header.startBlock) {
										this.headerBuffer.position(0);
										if (this.fileChannel.read(this.headerBuffer, (long) (prevBlock * HEADER_SIZE)) < this.headerBuffer.capacity()) {
											break;
										}
										this.headerBuffer.position(0);
										indexHeader = this.readIndexHeader(this.headerBuffer);
										if (null == indexHeader) {
											break;
										}
										lastBlock = prevBlock;
										prevBlock = indexHeader.prevBlock;
									}
								} else {
									// Without a previous generation, the first chunk's prevBlock
									// is used; it is 0 in a fresh file.
									lastBlock = prevBlock;
								}
								if (lastBlock == 0) {
									// Block count of the file, rounded up: a 300-byte file gives
									// (300 - 1 + 128) / 128 = 3.
									lastBlock = (int) ((this.fileChannel.size() - 1 + HEADER_SIZE) / HEADER_SIZE);
								}
								if (lastBlock <= this.header.startBlock) {
									return null;
								}
								Ulog.d(TAG, "recover data index: start: " + this.header.startBlock + " end: " + lastBlock);
								// Keys are read into index 0 of this buffer's array, which readKey
								// requires.
								ByteBuffer buf = this.bufferPool.acquire();
								Vector<IndexItem> chunkIndices = new Vector<IndexItem>(MAX_CHUNK_COUNT);
								int i = this.header.startBlock;
								// Scans records that no flushed chunk covers. Each valid header
								// becomes an index item and the scan skips the record's whole
								// block span; blocks without a valid header are stepped over one
								// at a time.
								while (i < lastBlock) {
									this.recordBuffer.position(0);
									this.fileChannel.read(this.recordBuffer, (long) (i * HEADER_SIZE));
									this.recordBuffer.position(0);
									RecordHeader recordHeader = RecordHeader.readRecordHeader(this.recordBuffer);
									if (null != recordHeader && recordHeader.keyLength != 0 && recordHeader.magic == 538052376) {
										ByteBuffer keybuf = ByteBuffer.wrap(buf.array(), 0, recordHeader.keyLength);
										// read key
										if (this.fileChannel.read(keybuf, (long) (i * HEADER_SIZE + 16 + 9)) == recordHeader.keyLength) {
											keybuf.position(0);
											RecordHeader.readKey(keybuf, recordHeader.keyLength, recordHeader);
											IndexItem item = RecordHeader.toIndexItem(recordHeader, i);
											// Current-generation records are returned for replay
											// into the pending chunk; older ones only fill gaps
											// and do not overwrite entries the chunks provided.
											if (recordHeader.generation == this.header.generation) {
												chunkIndices.add(item);
											} else {
												this.addToIndex(item, false, null);
											}
										}
										// Record span in blocks, rounded up: a 10-byte key, 200
										// bytes of data and no description give (10 + 25 + 200 +
										// 127) / 128 = 2.
										i += (recordHeader.keyLength + 16 + 9 + recordHeader.valueLength + recordHeader.valueDescLength + HEADER_SIZE - 1) / HEADER_SIZE;
										// The head ends after the last current-generation record,
										// so new records do not overwrite it.
										if (recordHeader.generation == this.header.generation) {
											this.header.endBlock = i;
										}
									} else {
										i++;
									}
								}
								this.bufferPool.release(buf);
								return chunkIndices;
							} else {
								Ulog.w(TAG, "load file failed: on parse first index");
							}
						} else {
							Ulog.w(TAG, "load file failed: on read first index");
						}
					}
				} else {
					Ulog.w(TAG, "load file failed: on read info");
				}
			} catch (IOException e) {
				Ulog.e(TAG, "load file failed: " + e.getMessage());
			}
		}
		// Reached on any load failure: the file is emptied, then a block 0 header and an empty
		// first index header with endBlock 1 are written.
		try {
			this.fileChannel.truncate(0);
		} catch (IOException e) {
			Ulog.e(TAG, "clean file failed: on load file " + e.getMessage());
		}
		try {
			if (this.fileChannel.size() == 0) {
				this.headerBuffer.position(0);
				FileHeader.writeHeader(this.headerBuffer, this.header);
				// The index header goes at byte 128, the start of block 1, the same place the wrap
				// in rotateIndex writes it.
				this.headerBuffer.position(HEADER_SIZE);
				IndexHeader indexHeader = new IndexHeader();
				indexHeader.endBlock = 1;
				indexHeader.count = 0;
				indexHeader.generation = 0;
				indexHeader.prevBlock = 0;
				IndexHeader.writeIndexHeader(this.headerBuffer, indexHeader);
				// truncate(0) leaves the channel position at 0, so these 150 bytes land at the
				// start of the file.
				this.fileChannel.write(ByteBuffer.wrap(this.headerBuffer.array(), 0, this.headerBuffer.position()));
			}
		} catch (IOException e) {
			Ulog.e(TAG, "write coss header failed: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Parses one chunk from the start of buffer and adds each item to indexMap with overwrite, so
	 * later chunks win; items whose generation differs from the chunk's are rejected. A wrong
	 * magic or an oversized count returns null before any item is added.
	 */
	private IndexHeader readIndexHeader(ByteBuffer buffer) {
		IndexHeader header = new IndexHeader();
		header.magic = buffer.getInt();
		if (header.magic != 428216579)
			header = null;
		else {
			header.generation = buffer.get();
			header.count = buffer.get();
			header.prevBlock = buffer.getInt();
			header.endBlock = buffer.getInt();
			header.reserved = buffer.getLong();
		}

		int indexSize = 64 * 22; // capacity of the index buffer
		// A count of 63 needs 64 * 22 = 1408 bytes and passes; 64 would need 1430 and is rejected.
		if (null == header || (header.count + 1) * 22 > indexSize) {
			return null;
		}

		for (int i = 0; i < header.count; ++i) {
			this.addToIndex(this.readIndexItem(buffer), true, header);
		}

		return header;
	}

	/**
	 * Reads the 22-byte layout that writeIndexItem writes, in the same order.
	 */
	private IndexItem readIndexItem(ByteBuffer buffer) {
		if (null == buffer)
			return null;
		IndexItem indexItem = new IndexItem();
		indexItem.block = buffer.getInt();
		indexItem.generation = buffer.get();
		indexItem.hits = buffer.get();
		indexItem.keyHash = buffer.getInt();
		indexItem.size = buffer.getInt();
		indexItem.keyId = buffer.getInt();
		indexItem.reserved = buffer.getInt();
		return indexItem;
	}

	/**
	 * Inserts an item under keyHash, then keyId; keyHash 0, blocks outside the file and generation
	 * mismatches are rejected. With overwrite false an existing entry is kept, so stored chunks
	 * take precedence over scanned records. The totals grow for each accepted non-empty item, even
	 * when an existing entry is kept.
	 */
	private void addToIndex(IndexItem item, boolean overwrite, IndexHeader indexHeader) {
		if (null == item || item.keyHash == 0) {
			Ulog.e(TAG, "err hashcode 0: on load file");
		} else if (item.block >= this.header.blockCount || (null != indexHeader && item.generation != indexHeader.generation)) {
			Ulog.e(TAG, "err object: on load file");
		} else {
			if (item.size != 0) {
				this.totalSize += item.size;
				this.itemCount++;
			}
			SparseArray<IndexItem> items = this.indexMap.get(item.keyHash);
			if (null == items) {
				items = new SparseArray<IndexItem>(1);
				this.indexMap.put(item.keyHash, items);
			}
			if (items.get(item.keyId) == null || overwrite) {
				items.put(item.keyId, item);
			}
		}
	}

	/**
	 * Decides whether a record just read should be written again at the head so it survives the
	 * coming overwrite. blockLapsed counts the blocks the head must still advance to reach the
	 * item: for the current generation, the rest of this pass plus the item's block; for the
	 * previous generation, the gap ahead of the head.
	 */
	private boolean needsRefresh(IndexItem item) {
		if (this.disabled)
			return false;
		int blockLapsed = (item.generation == this.header.generation) ? (this.header.blockCount - this.header.endBlock) + item.block : item.block
				- this.header.endBlock;
		if (blockLapsed > this.evictThreshold) {
			return false;
		}
		// hits/3 is capped at 10, matching get, which writes hits back only up to 30, and 0 to 2
		// hits never refresh. Example: 9 hits and an average of 1000 bytes give 3 * 50 * 1000 =
		// 150000, so items fewer than 1172 blocks from overwrite are refreshed.
		int hits = item.hits / 3;
		hits = hits > 10 ? 10 : hits;
		int avgSize = (int) (hits * 50 * (((float) this.totalSize) / (float) this.itemCount));
		if (blockLapsed << 7 < avgSize) {
			return true;
		}
		return false;
	}

	/**
	 * An entry is live while its record is not overwritten. That covers current-generation blocks
	 * before the head, plus previous-generation blocks at or past the head or inside the 11 blocks
	 * reserved for the pending chunk, which rotateIndex writes only later. Size 0 marks a removal.
	 */
	private boolean isStale(IndexItem item) {
		if (null == item)
			return true;
		if (item.size == 0)
			return true;
		if (item.generation == this.header.generation && item.block < this.header.endBlock) {
			return false;
		}
		// The cast keeps the sum in byte arithmetic, so it still matches when the generation wraps
		// from 127 to -128.
		if ((byte) (item.generation + 1) == this.header.generation
				&& (item.block >= this.header.endBlock || item.block >= this.header.startBlock && item.block < this.header.startBlock + 11)) {
			return false;
		}
		return true;
	}

	/**
	 * Drops every stale entry and every bucket left empty. Removals are collected first and
	 * applied afterwards, so the positions used by valueAt stay valid during the scan.
	 */
	private void evictStale() {
		int size = this.indexMap.size();
		List<Integer> keyids = new ArrayList<Integer>(1024);
		List<Integer> rems = new ArrayList<Integer>(5);
		for (int i = 1; i <= size; i++) {
			IndexItem item;
			SparseArray<IndexItem> items = this.indexMap.valueAt(size - i);
			int id = this.indexMap.keyAt(size - i);
			int ssize = items.size();
			for (int j = 1; j <= ssize; j++) {
				item = items.valueAt(ssize - j);
				if (this.isStale(item)) {
					rems.add(item.keyId);
				}
			}
			for (Integer rem : rems) {
				items.remove(rem.intValue());
			}
			rems.clear();
			if (items.size() == 0) {
				keyids.add(id);
			}
		}
		for (Integer keyId : keyids) {
			this.indexMap.remove(keyId.intValue());
		}
	}

	/**
	 * Flushes the buffered index items (count = position / 22 − 1) into the chunk at startBlock,
	 * then moves the chunk slot to the current write head. On a ring wrap or forced eviction it
	 * bumps the byte-sized generation, restarts at block 1 and rewrites block 0. Once generation
	 * reaches 127, the next bump wraps it to -128.
	 */
	private boolean rotateIndex(boolean evict) {
		int position = this.headerBuffer.position();
		// 44 bytes means the header slot plus at least one item; an empty chunk is not written.
		if (position >= 2 * 22) {
			this.headerBuffer.position(0);
			IndexHeader indexHeader = new IndexHeader();
			indexHeader.endBlock = this.header.endBlock;
			// Example: position 1408 gives 1408 / 22 - 1 = 63 items.
			indexHeader.count = (byte) (position / 22 - 1);
			indexHeader.generation = this.header.generation;
			indexHeader.prevBlock = this.header.prevBlock;
			IndexHeader.writeIndexHeader(this.headerBuffer, indexHeader);
			try {
				// Writes only the filled part of the buffer into the chunk's reserved slot; the
				// records written since lie beyond it.
				this.fileChannel.write(ByteBuffer.wrap(this.headerBuffer.array(), 0, position), this.header.startBlock * HEADER_SIZE);
				this.header.prevBlock = this.header.startBlock;
				// The current head becomes the next chunk's slot, and 11 blocks are reserved there
				// before new records.
				this.header.startBlock = this.header.endBlock;
				this.header.endBlock += 11;
				this.headerBuffer.position(HEADER_FILE_INFO);
			} catch (IOException ex) {
				Ulog.e(TAG, "write file info failed: " + ex.getMessage());
				// On failure the buffered items stay queued and the pointers are unchanged.
				this.headerBuffer.position(position);
				return false;
			}
		}
		// evictStale runs before the generation bump, so entries are judged against the pass that
		// is ending.
		if (this.header.endBlock >= this.header.blockCount || evict) {
			this.evictStale();
			ByteBuffer buf = this.bufferPool.acquire();
			this.header.startBlock = 1;
			this.header.endBlock = this.header.startBlock + 11;
			this.header.generation++;
			FileHeader.writeHeader(buf, this.header);
			buf.position(HEADER_SIZE);
			IndexHeader indexHeader = new IndexHeader();
			indexHeader.endBlock = 1;
			indexHeader.count = 0;
			indexHeader.generation = this.header.generation;
			// The new generation's first index header keeps the block of the ending pass's last
			// chunk, which lets loadIndex walk back into it.
			indexHeader.prevBlock = this.header.prevBlock;
			IndexHeader.writeIndexHeader(buf, indexHeader);
			try {
				this.fileChannel.write(ByteBuffer.wrap(buf.array(), 0, buf.position()), 0);
			} catch (IOException ex) {
				Ulog.e(TAG, "write file info failed: " + ex.getMessage());
			}
			this.bufferPool.release(buf);
		}
		return true;
	}

	/**
	 * Queues one 22-byte entry and flushes once the next would not fit: after the 63rd entry the
	 * position is 1408 and the chunk is written. If the flush fails, the entry is taken back out
	 * and false is returned; otherwise the item also replaces its indexMap entry.
	 */
	private boolean writeIndexItem(IndexItem item) {
		int position = this.headerBuffer.position();
		ByteBuffer buffer = this.headerBuffer;
		if (null != item && null != buffer) {
			buffer.putInt(item.block);
			buffer.put(item.generation);
			// Hits are stored as 0 here; the record header holds the persisted count.
			buffer.put((byte) 0);
			buffer.putInt(item.keyHash);
			buffer.putInt(item.size);
			buffer.putInt(item.keyId);
			buffer.putInt(item.reserved);
		}
		if (this.headerBuffer.position() + 22 > this.headerBuffer.capacity()) {
			if (!this.rotateIndex(false)) {
				this.headerBuffer.position(position);
				return false;
			}
		}
		this.addToIndex(item, true, null);

		return true;
	}

	/**
	 * Appends one record at the head and indexes it. Data must be non-empty, the key at most 1024
	 * bytes and data plus description at most 5 MiB. If the record would pass the end of the ring
	 * or the volume lacks room, the ring is wrapped first.
	 */
	private boolean putInternal(String key, byte[] data, byte[] desc, boolean noNotify) {
		if (TextUtils.isEmpty(key) || null == data || data.length == 0)
			return false;
		short descLength = 0;
		if (null != desc)
			descLength = (short) desc.length;
		// keyHash 0 is stored in the record and becomes keyId 0 in the index, the slot get, remove
		// and contains read.
		RecordHeader recordHeader = new RecordHeader(
				(byte) 0,
				data.length,
				descLength,
				key,
				0
				);
		if (recordHeader.keyLength > 1024 || data.length + descLength > 5 * 1024 * 1024 || data.length == 0) {
			Ulog.w(TAG, "key need less than 1024byte; value need less than " + 5 * 1024 * 1024 + " byte;");
			Ulog.w(TAG, "key is " + key + "value length is " + data.length);
			return false;
		}
		try {
			this.lock.writeLock().lock();
			if (this.invalid)
				return false;
			this.recoverIfDeleted();
			long time = System.nanoTime();
			// Blocks for header, key, data and description, rounded up as in loadIndex's scan.
			int blocks = (16 + 9 + recordHeader.keyLength + recordHeader.valueLength + descLength + HEADER_SIZE - 1) / HEADER_SIZE;
			if (!this.file.exists()) {
				return false;
			} else {
				long avaBytes;
				StatFs fs = new StatFs(this.file.getAbsolutePath());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					avaBytes = fs.getAvailableBytes();
				} else {
					avaBytes = (long) fs.getAvailableBlocks() * fs.getBlockSize();
				}
				// blocks << 7 is the record's size in bytes, blocks times 128.
				if (this.header.endBlock + blocks > this.header.blockCount || avaBytes < (blocks << 7)) {
					if (!this.rotateIndex(true))
						return false;
				}
				// Set after a possible wrap, so the record carries the generation it is written
				// in.
				recordHeader.generation = this.header.generation;
				IndexItem item = RecordHeader.toIndexItem(recordHeader, this.header.endBlock);
				ByteBuffer buffer = this.bufferPool.acquire();
				try {
					this.recordBuffer.position(0);
					RecordHeader.writeRecordHeader(this.recordBuffer, recordHeader);
					this.recordBuffer.position(0);
					ByteBuffer keyBuffer = ByteBuffer.wrap(buffer.array(), 0, recordHeader.keyLength);
					if (null != keyBuffer) {
						keyBuffer.put(recordHeader.stringKey.getBytes());
					}
					keyBuffer.position(0);
					ByteBuffer[] content = null;
					if (null != desc) {
						content = new ByteBuffer[] {
								recordBuffer,
								keyBuffer,
								ByteBuffer.wrap(data),
								ByteBuffer.wrap(desc),
						};
					} else {
						content = new ByteBuffer[] {
								recordBuffer,
								keyBuffer,
								ByteBuffer.wrap(data)
						};
					}
					// A gathering write places header, key, data and description back to back, at
					// the offsets get reads.
					this.fileChannel.position((long) (this.header.endBlock * HEADER_SIZE));
					this.fileChannel.write(content);
					this.header.endBlock += blocks;
					if (this.writeIndexItem(item)) {
						if (null != this.listener && !noNotify) {
							time = (System.nanoTime() - time) / (1000 * 1000);
						}
					} else {
						// If indexing fails, the head moves back, so the next put overwrites the
						// unindexed record.
						this.header.endBlock -= blocks;
						return false;
					}
				} catch (IOException e) {
					Ulog.e(TAG, "write data failed: " + e.getMessage());
					return false;
				} finally {
					this.bufferPool.release(buffer);
				}
				return true;
			}
		} finally {
			this.lock.writeLock().unlock();
		}
	}

	public final void setListener(CacheUtils listener) {
		try {
			this.lock.writeLock().lock();
			this.listener = listener;
		} finally {
			this.lock.writeLock().unlock();
		}
	}

	/**
	 * 
	 * Get the data
	 * @param key data's key
	 * @return  null if there is no key or read false
	 */
	public final CacheResult get(String key) {
		if (TextUtils.isEmpty(key))
			return null;
		IndexItem item = null;
		CacheResult result = null;
		boolean refresh = false;
		boolean readFailed = false;
		// Takes the write lock even for reads, because hit counts, the index and the record header
		// can change.
		this.lock.writeLock().lock();
		try {
			if (!this.invalid && this.file.exists()) {
				long time = System.nanoTime();
				int blockIndex = -1;
				int keyHashCode = key.hashCode();
				SparseArray<IndexItem> items = this.indexMap.get(keyHashCode);
				if (null == items) {
					return result;
				}
				if (items.size() == 0) {
					this.indexMap.remove(keyHashCode);
					return result;
				}
				// Only keyId 0 is consulted; putInternal indexes every record under it.
				item = items.get(0); // first item is fresh data
				if (null == item)
					return result;

				// A stale entry is removed on sight and the lookup misses.
				if (this.isStale(item)) {
					items.remove(0);
					return null;
				}
				blockIndex = item.block;
				ByteBuffer buf = this.bufferPool.acquire();
				try {
					// 1. block header
					buf.position(1024 - 25); //Sizeof(RecordHeader) = 25
					if (this.fileChannel.read(buf, blockIndex * HEADER_SIZE) == 9 + 16) {
						buf.position(1024 - 25);
						RecordHeader recordHeader = RecordHeader.readRecordHeader(buf);
						// Rejects headers whose key length differs from the requested key's bytes
						// or whose sizes exceed the limits put enforces.
						if (null != recordHeader && recordHeader.keyLength == key.getBytes().length && recordHeader.valueLength + recordHeader.valueDescLength <= 5 * 1024 * 1024
								&& recordHeader.keyLength <= 1024) {

							int offset = blockIndex * HEADER_SIZE + 16 + 9;
							int keyLen = this.fileChannel.read(ByteBuffer.wrap(buf.array(), 0, recordHeader.keyLength), offset);
							if (recordHeader.keyLength == keyLen) {
								RecordHeader.readKey(buf, recordHeader.keyLength, recordHeader);
								// match key rather than hashCode
								if (key.equals(recordHeader.stringKey)) {
									offset += recordHeader.keyLength;
									ByteBuffer tempbuf = ByteBuffer.allocate(recordHeader.valueLength);
									if (this.fileChannel.read(tempbuf, offset) == recordHeader.valueLength) {
										offset += recordHeader.valueLength;
										ByteBuffer chunkDescBuffer = ByteBuffer.allocate(recordHeader.valueDescLength);
										// With no description the buffer has no room, the read
										// returns 0 and the check still passes.
										if (this.fileChannel.read(chunkDescBuffer, offset) == recordHeader.valueDescLength) {
											result = new CacheResult();
											// key receives the data bytes and value the
											// description bytes; the refresh below passes them
											// back to putInternal in that order.
											result.key = tempbuf.array();
											result.value = chunkDescBuffer.array();
											// Index chunks store hits as 0, so after a reload the
											// count comes from the record header on the first
											// read.
											if (item.hits == 0) {
												item.hits = recordHeader.hits;
											}
											if (item.hits < Byte.MAX_VALUE) {
												item.hits++;
											}
											result.hits = item.hits;
											// The count is written back to the record header on
											// every third hit up to 30, which limits disk writes;
											// needsRefresh uses only hits/3 up to 10.
											if (!this.disabled && item.hits % 3 == 0 && item.hits <= 30) {
												recordHeader.hits = item.hits;
												buf.position(1024 - 25);
												RecordHeader.writeRecordHeader(buf, recordHeader);
												buf.position(1024 - 25);
												this.fileChannel.write(buf, item.block * HEADER_SIZE);
											}
										} else {
											Ulog.w(TAG, "read description failed");
										}
									} else {
										Ulog.w(TAG, "read data failed");
									}
								} else {
									Ulog.w(TAG, "hash Conflict");
								}
							} else {
								Ulog.w(TAG, "read cache key err");
							}
						} else {
							Ulog.w(TAG, "err cache data");
						}
					} else {
						Ulog.w(TAG, "read cache header failed");
					}
				} catch (IOException ex) {
					Ulog.e(TAG, "read cache failed: " + ex.getMessage());
					// the data may still be refreshed below, but the lookup counts as failed
					readFailed = true;
				} finally {
					this.bufferPool.release(buf);
					if (null != this.listener && null != result) {
						time = (System.nanoTime() - time) / (1000 * 1000);
					}
				}
				// The refresh is done after the lock is released; putInternal takes the lock itself.
				refresh = null != item && this.needsRefresh(item) && null != result;
			}
		} finally {
			this.lock.writeLock().unlock();
		}
		if (refresh) {
			// Appends a new copy at the head, whose index entry replaces this one; the return
			// value is not checked.
			this.putInternal(key, result.key, result.value, true);
			try {
				this.lock.readLock().lock();
				if (null != this.listener && null != result) {
					long time = System.nanoTime();
					time = (System.nanoTime() - time) / (1000 * 1000);
				}
			} finally {
				this.lock.readLock().unlock();
			}
		}
		// An I/O error, including one while writing the hit count back, turns the result into a
		// miss.
		return readFailed ? null : result;
	}

	public final void disable() {
		// Affects only refresh and hit write-back; reads and writes go on as before.
		this.disabled = true;
	}

	/**
	 * Marks the key as removed by queuing a copy of its entry with size 0 in the current
	 * generation. The marker replaces the in-memory entry and, once flushed, the stored one, and
	 * isStale then treats it as missing. Returns true when there is nothing to remove.
	 */
	public final boolean remove(String key) {
		if (null == key)
			return false;
		try {
			this.lock.writeLock().lock();
			if (this.invalid)
				return false;
			this.recoverIfDeleted();

			long t = System.nanoTime();
			int hashCode = key.hashCode();
			SparseArray<IndexItem> items = this.indexMap.get(hashCode);
			if (null == items) {
				return true;
			}
			IndexItem item = items.get(0);
			if (null == item) {
				return true;
			}
			// The shared entry changes in place, so the index sees the marker before
			// writeIndexItem runs.
			item.size = 0;
			item.generation = this.header.generation;
			boolean ret = this.writeIndexItem(item);
			if (ret && null != this.listener) {
				t = (System.nanoTime() - t) / (1000 * 1000); // ms
			}
			return ret;
		} finally {
			this.lock.writeLock().unlock();
		}
	}

	/**
	 * Reports whether keyId 0 under the key's hash is live, taking the write lock because an empty
	 * bucket is removed. The stored key is not compared, so another key with the same hashCode
	 * also counts.
	 */
	public final boolean contains(String key) 
	{
		try 
		{
			this.lock.writeLock().lock();
			if (this.invalid)
				return false;
			int keyHashCode = key.hashCode();
			SparseArray<IndexItem> items = this.indexMap.get(keyHashCode);
			if (null == items) 
			{
				return false;
			}
			
			if (items.size() == 0) 
			{
				this.indexMap.remove(keyHashCode);
			}
			else
			{
				if(!this.isStale(items.get(0)))
				{
					return true;
				}
			}
		   
		}
		
		finally 
		{
			this.lock.writeLock().unlock();
		}
		
		return false;
	}

	public final boolean put(String key, byte[] data, byte[] desc) {
		return this.putInternal(key, data, desc, false);
	}
}
