package com.pelriza;

import com.pelriza.libdist.XPRDWriter;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSubsystem;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;
import java.nio.channels.ReadableByteChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// The XPRDxssh class manages the ssh connection to a distant host.
// SSH commands for synchronization of the solver initialization
// are generated here.
final class XPRDxssh extends XPRDConnector implements XPRDWriter
  { 
    static final int DEFAULT_PORT = 2515;
// Lowercase hexadecimal digits used for converting between a byte array
// and its String representation.
    private static final String hexDigitChars = "0123456789abcdef";
    JSch jsch;
    Session session;
    Channel channel;
    Pipe pipe;
    OutputStream sshout;

// Constructor based on the host specification string, of the form:
//    host[(port[,knownhostsfile])][/[user][/password]][|commands]
// The port and the known hosts file may be given in either order.
// Examples: 203.0.113.5
//           host.example(2600)/admin/pwd|mem=100M|threads=4
//
// The known hosts file must be readable; when it is given, strict
// host key checking is used.
//
// Optional sequence of commands following the host specification are
// separated by '|' and sent to the console of the remote
// server. Typical commands are 'threads=' or 'mem=', etc.
    public XPRDxssh(String hostname) throws IOException
      { 
        int idxcmdspec;
        String cmdspec,hostspec;

// Find the Xpress console commands in the full hostname:
// if the pipe '|' separator is not found, allow it to remain an empty string.
        cmdspec = "";
        hostspec = hostname;
        if ((idxcmdspec = hostname.indexOf('|')) >= 0)
          { 
            hostspec = hostname.substring(0,idxcmdspec);
            cmdspec = hostname.substring(idxcmdspec + 1);
          }

        int port;
        String remoteHostKeyFile,userspec;
        int idxport,idxportend,idxport2;
        if ((idxport = hostspec.indexOf('(')) >= 0)
          { 
            if ((idxportend = hostspec.indexOf(')',idxport + 1)) <= idxport + 1)
              throw new IOException("Invalid port number");
            if ((idxport2 = hostspec.indexOf(',',idxport + 1)) <= idxportend &&
                idxport2 >= 0)
              { 
                try
                  { 
                    port = Integer.parseInt(hostspec.substring(idxport + 1,idxport2));
                    remoteHostKeyFile = hostspec.substring(idxport2 + 1,idxportend).trim();
                  } catch (Exception exc)
                  { 
                    remoteHostKeyFile = hostspec.substring(idxport + 1,idxport2).trim();
                    port = -1;
                  }
                if (port == -1)
                  { 
                    try
                      { port = Integer.parseInt(hostspec.substring(idxport2 + 1,idxportend)); }
                    catch (Exception exc)
                      { throw new IOException("Invalid port number"); }
                  }
              }
            else
              { 
                try
                  { 
                    port = Integer.parseInt(hostspec.substring(idxport + 1,idxportend));
                    remoteHostKeyFile = null;
                  } catch (Exception exc)
                  { 
                    remoteHostKeyFile = hostspec.substring(idxport + 1,idxportend).trim();
                    port = DEFAULT_PORT;
                  }
              }
            userspec = hostspec.substring(idxportend + 1);
            hostspec = hostspec.substring(0,idxport);
          }
        else
          { 
            port = DEFAULT_PORT;
            remoteHostKeyFile = null;
            userspec = hostspec;
          }
        if (remoteHostKeyFile != null &&
            (remoteHostKeyFile.length() == 0 ||
             !(new File(remoteHostKeyFile)).canRead()))
          throw new IOException("Invalid known hosts file");

// Find the username and password specification in the part preceding
// the cmdspec. If no name is specified, the default name 'xpress' is
// used. If no password follows the username, none is used.
        String username,password,userpwd;
        int idxuser,idxpwd;
        if ((idxuser = userspec.indexOf('/')) >= 0)
          { 
            if (userspec.equals(hostspec))
              hostspec = hostspec.substring(0,idxuser);
            username = userpwd = userspec.substring(idxuser + 1);
            idxpwd = -1;
            if (username.length() == 0 ||
                (idxpwd = username.indexOf('/')) == 0)
              username = "xpress";
            if (idxpwd >= 0)
              { 
                if (idxpwd > 0) username = username.substring(0,idxpwd);
                password = userpwd.substring(idxpwd + 1);
              }
            else
              password = "";
          }
        else
          { 
            username = "xpress";
            password = "";
          }

// Setup, connect and initialize the ssh channel
        String hostaddr = hostspec.trim();
        if (hostaddr.length() == 0)
          throw new IOException("Host not found");
        jsch = new JSch();
        JSch.setConfig("PreferredAuthentications","");
        try
          { 
            if (remoteHostKeyFile != null)
              { // Remote host key file specified: use strict checking
                JSch.setConfig("StrictHostKeyChecking","yes");
                jsch.setKnownHosts(remoteHostKeyFile);
              }
            else
              { // Use no strict checking
                JSch.setConfig("StrictHostKeyChecking","no");
              }
            session = jsch.getSession("",hostaddr,port);
            session.setDaemonThread(true);
            session.connect(30000);  // Timeout the attempt after 30sec
            channel = session.openChannel("subsystem");
            ((ChannelSubsystem)channel).setSubsystem("xprmsrv");
            ((ChannelSubsystem)channel).setPty(false);
            ((ChannelSubsystem)channel).setErrStream(System.err);
            pipe = Pipe.open();
            channel.setOutputStream(Channels.newOutputStream(pipe.sink()));
            chn_in = pipe.source();
            chn_out = this;
            sshout = channel.getOutputStream();
            channel.connect();
          } catch (IOException exc)
          { 
            close();
            throw exc;
          } catch (JSchException exc)
          { 
            close();
            throw new IOException(exc.getMessage());
          }

        try
          { sendCommands(username,password,cmdspec); }
        catch (IOException exc)
          { 
            close();
            throw exc;
          }
        chn_in.configureBlocking(false);
      }

// Sequence of initialization commands to send when establishing the
// ssh connection: the USE/PASS login commands, then additional
// commands to set console parameters, then the START command
// to set the program going.
    void sendCommands(String username,String password,String moreparams)
           throws IOException
      { 
        ByteBuffer inbuf = ByteBuffer.allocate(2048);
        int ncmd;
        byte[] startbuf = { 'S','T','A','R','T','\n' };

// Send the USE statement and get acknowledgement
        if (!cmdAck("USE " + username + '\n',inbuf))
          { 
            if (password.equals(""))
              throw new IOException("Password required");
            sendPassword(username,password,inbuf);
          }

// Send the additional commands (if any), separated by '|'
        if (moreparams.length() > 0)
          { 
            String[] params = moreparams.split("\\|");
            for (ncmd = 0; ncmd < params.length; ncmd++)
              cmdAck(params[ncmd] + '\n',inbuf);
          }

// Send the START command
        chn_out.write(ByteBuffer.wrap(startbuf));
      }

// Send a command line and wait for acknowledgement. Return true on
// 'OK', false on 'PASS?'; any other reply is thrown as an IOException.
    boolean cmdAck(String cmdstring,ByteBuffer inbuf) throws IOException
      { 
        try
          { 
            inbuf.clear();
            inbuf.put(cmdstring.getBytes("ISO-8859-1"));
            inbuf.limit(inbuf.position());
            inbuf.rewind();
            chn_out.write(inbuf);
          } catch (UnsupportedEncodingException exc)
          { }
        inbuf.clear();
        if (((ReadableByteChannel)chn_in).read(inbuf) <= 0)
          throw new EOFException();
        byte[] b = inbuf.array();
        if (inbuf.position() >= 2 &&
            b[0] == 'O' && b[1] == 'K')
          return true;
        if (inbuf.position() >= 5 &&
            b[0] == 'P' && b[1] == 'A' &&
            b[2] == 'S' && b[3] == 'S' &&
            b[4] == '?')
          return false;
        try
          { throw new IOException(new String(b,0,inbuf.position())); }
        catch (UnsupportedEncodingException exc)
          { return false; }
      }

// Authentication protocol: send a password to the remote host using
// a challenge-response protocol. The password is never sent in clear.
    private void sendPassword(String username,String password,ByteBuffer inbuf)
            throws IOException
      { 
        byte[] keybytes = new byte[2];
        byte[] hash;

// Get the challenge key from the server as a String. This key consists
// of 32 hexadecimal digits.
        if (!cmdAck("HASH\n",inbuf))
          throw new IOException("Protocol error");

// Convert the key from its String representation into a byte-array and
// exctract keys used to augment the password.
        byte[] hash_key = extractKey(inbuf);
        keybytes[0] = hash_key[username.length()%16];
        keybytes[1] = hash_key[password.length()%16];

// Generate a HMAC-MD5-encoded password from the key, keybytes and
// the plain password. The algorithm is MD5, and the message m is 
// the concatenation of the username, the hex digits of the two key
// bytes selected by the lengths modulo 16 of the username and the
// password, and the plain password -- all 8-bit encoded.
//  H(k,m) = MD5(k^opad | MD5(k^ipad | m))
// where k is the key and opad, ipad are strings of 64 bytes of
// 0x5C and 0x36, respectively, and MD5(x) is the MD5 hash function.
        hash = hmac_md5(username + keyToString(keybytes) + password,hash_key);

// Send the 'PASS' command with the 16-byte HMAC-MD5 string.
        if (!cmdAck("PASS " + keyToString(hash) + '\n',inbuf))
          throw new IOException("Incorrect password");
      }

// HMAC-MD5 of the message with the given key.
    private static byte[] hmac_md5(String message, byte[] key)
            throws IOException
      { 
        byte[] message_b,work_in,work_out;
        MessageDigest dgstalg;

        try
          { message_b = message.getBytes("ISO-8859-1"); }
        catch (UnsupportedEncodingException exc)
          { message_b = null; }

        work_in = new byte[64]; // work arrays used in hashing process
        work_out = new byte[64];

        try
          { dgstalg = MessageDigest.getInstance("MD5"); }
        catch (NoSuchAlgorithmException exc)
          { throw new IOException("Protocol error"); }

        if (key.length > 64)
          { // Replace keys that are larger than 64 bytes by their MD5 hashes
            key = dgstalg.digest(key);
            dgstalg.reset();
          }

// Augment key with $00 to 64 bytes
        System.arraycopy(key,0,work_in,0,key.length); // work_in = padded k0
        System.arraycopy(key,0,work_out,0,key.length); // work_out = padded k0

// Generate k0^ipad and k0^opad
        for (int i = 0; i < 64; i++)
          { 
            work_in[i] = (byte)(work_in[i]^(byte)0x36);
            work_out[i] = (byte)(work_out[i]^(byte)0x5c);
          }

// H(k^ipad, message)
        dgstalg.update(work_in);
        work_in = dgstalg.digest(message_b); // work_in = message-hash

// H(k0^opad, work_in)
        dgstalg.reset();
        dgstalg.update(work_out);
        return dgstalg.digest(work_in);
      }

// Extract a 16-byte key from its string representation.
    private static byte[] extractKey(ByteBuffer inbuf)
            throws IOException
      { 
        int hexnum,lownum;
        int ki;
        byte[] key = new byte[16];

        if (inbuf.position() < 3 + 2*key.length)
          throw new IOException("Protocol error");
        inbuf.position(0+3); // Start reading after the 'OK '

        for (ki = 0; ki < key.length; ki++)
          { 
            if ((hexnum = hexDigitChars.indexOf(Character.toLowerCase((char)inbuf.get()))) < 0)
              throw new IOException("Protocol error");
            hexnum = hexnum*16;
            if ((lownum = hexDigitChars.indexOf(Character.toLowerCase((char)inbuf.get()))) < 0)
              throw new IOException("Protocol error");
            key[ki] = (byte)(hexnum + lownum);
          }
        return key;
      }

// Transform a byte array into its hexadecimal-digit representation.
    private static String keyToString(byte[] key)
      { 
        StringBuffer s_key = new StringBuffer(key.length*2);
        int hexnum,lownum;
        for (int i = 0; i < key.length; i++)
          { 
            hexnum = (key[i]&0xff)/16;
            lownum = (key[i]&0xf);
            s_key.append(hexDigitChars.charAt(hexnum));
            s_key.append(hexDigitChars.charAt(lownum));
          }
        return s_key.toString();
      }

// Writing to the ssh channel implementation
    public void write(ByteBuffer buffer) throws IOException
      { 
        sshout.write(buffer.array(),buffer.position(),buffer.remaining());
        sshout.flush();
      }

    public void write(ByteBuffer[] buffers) throws IOException
      { 
        sshout.write(buffers[0].array(),buffers[0].position(),
                     buffers[0].remaining());
        if (buffers.length == 2)
          sshout.write(buffers[1].array(),buffers[1].position(),
                       buffers[1].remaining());
        else if (buffers.length > 2)
          for (int i = 1; i < buffers.length; i++)
            sshout.write(buffers[i].array(),buffers[i].position(),
                         buffers[i].remaining());
        sshout.flush();
      }

// Close the ssh connection, the session and all associated channels.
    @Override
    public int close()
      { 
        try
          { 
            if (channel != null)
              channel.disconnect();
            if (session != null)
              session.disconnect();
            if (pipe != null)
              { 
                pipe.sink().close();
                pipe.source().close();
              }
          } catch (IOException exc)
          { return 1; }
        return 0;
      }
  }
